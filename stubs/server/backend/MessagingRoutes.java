package backend;

/** Routes for inbox, threads, send, mark read, delete, voicemail, calls. */
final class MessagingRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
