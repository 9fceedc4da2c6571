package backend;

/** Routes for live TV, TV schedule, psychics, live phone chat (services/voip). */
final class LiveRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
