/*
 * Copies the users from the shouts view's source into its items, sets the loading flag, then
 * refreshes the list adapter.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class UserShoutsRefresher implements Runnable {
    private UserShoutsView userShoutsView;
    
    UserShoutsRefresher(UserShoutsView usv) {
        userShoutsView = usv;
    }
    
    public void run() {
        userShoutsView.items = userShoutsView.source.getUsers();

        userShoutsView.loading = false;
        // Loading becomes true only when getMinAge exceeds the number of users held: 30 against 20
        // users sets it, while 20 against 20 leaves it false.
        if((userShoutsView.source != null) && 
           (userShoutsView.source.getMinAge() != null) && 
           (userShoutsView.source.getMinAge().intValue() > userShoutsView.source.getUsers().size()))
            userShoutsView.loading = true;

        // Update the list to include all the new shouts
        ((ArrayAdapter)userShoutsView.getListView().getAdapter()).notifyDataSetChanged();
    }
}
