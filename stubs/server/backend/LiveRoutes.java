package backend;

/** Routes for live TV, TV schedule, psychics, live phone chat (services/voip). See /work/coord/paths.md for the paths and the XML the app reads. */
final class LiveRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
