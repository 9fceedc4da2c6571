/*
 * Posts a false result with a null message through RegistrationView.postResult for each of six
 * field error views: username, email address, birthday, location, password and gender. The calls
 * do not depend on each other, so their order only decides which view is updated first.
 */
package com.sellalin.flirt.view;

final class RegistrationClearErrorsRunnable implements Runnable {
    
    RegistrationClearErrorsRunnable(RegistrationErrorTask holder) {
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        RegistrationView.postResult(holder.registrationView, R.id.username_error, false, null);
        RegistrationView.postResult(holder.registrationView, R.id.email_address_error, false, null);
        RegistrationView.postResult(holder.registrationView, R.id.birthday_error, false, null);
        RegistrationView.postResult(holder.registrationView, R.id.location_error, false, null);
        RegistrationView.postResult(holder.registrationView, R.id.password_error, false, null);
        RegistrationView.postResult(holder.registrationView, R.id.gender_error, false, null);
    }

    private RegistrationErrorTask holder;
    
}
