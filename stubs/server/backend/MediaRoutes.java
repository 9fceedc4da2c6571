package backend;

/** Routes for uploads (photo, audio, video), FAQs. */
final class MediaRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
