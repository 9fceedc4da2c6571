package backend;

/** Routes for inbox, threads, send, mark read, delete, voicemail, calls. See /work/coord/paths.md for the paths and the XML the app reads. */
final class MessagingRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
