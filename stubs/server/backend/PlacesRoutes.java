package backend;

/** Routes for venues, bubbles, check-in, add venue, location, address search. See /work/coord/paths.md for the paths and the XML the app reads. */
final class PlacesRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
