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
        // Runs access$400 first, then resets the user listing before venue users are loaded again.
        PlaceDetailsView.access$400(this.refreshResultHandler.holder.placeDetailsView);

        this.refreshResultHandler.holder.placeDetailsView.userListing.reset();
        this.refreshResultHandler.holder.placeDetailsView.loadVenueUsers();
    }
}
