package backend;

/** Routes for notifications poll (notifications/events), push token (push/subscribe). */
final class NotificationRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
