package backend;

/** Routes for venues, bubbles, check-in, add venue, location, address search. */
final class PlacesRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
