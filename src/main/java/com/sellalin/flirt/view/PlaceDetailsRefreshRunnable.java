package com.sellalin.flirt.view;

final class PlaceDetailsRefreshRunnable implements Runnable
{
    private RefreshResultHandler refreshResultHandler;

    PlaceDetailsRefreshRunnable(RefreshResultHandler refreshResultHandler)
    {
        this.refreshResultHandler = refreshResultHandler;
    }

    @Override
    public final void run()
    {
        // Resets the page first, then resets the user listing before venue users are loaded again.
        PlaceDetailsView.resetPage(this.refreshResultHandler.holder.placeDetailsView);

        this.refreshResultHandler.holder.placeDetailsView.userListing.clearChildren();
        this.refreshResultHandler.holder.placeDetailsView.loadVenueUsers();
    }
}
