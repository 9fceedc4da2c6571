package backend;

/** Routes for notifications poll (notifications/events), push token (push/subscribe). See /work/coord/paths.md for the paths and the XML the app reads. */
final class NotificationRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
