package com.sellalin.flirt.view;

/**
 * Runnable implementation to set the empty view of a UserGalleryView's list.
 */
final class UserGalleryEmptyViewRunnable implements Runnable {
    /**
     * Creates a new UserGalleryEmptyViewRunnable for the specified
     * UserGalleryView.
     * 
     * @param view UserGalleryView on which to update the empty view
     */
    UserGalleryEmptyViewRunnable(UserGalleryView view) {
        galleryView = view;
    }

    @Override
    public void run() {
        // The ListView shows android.R.id.empty whenever the adapter has no rows. Touches views,
        // so it must run on the UI thread.
        galleryView.getListView().setEmptyView(
                galleryView.findViewById(android.R.id.empty));
    }

    /** Host UserGalleryView to be updated */
    private UserGalleryView galleryView;
}
