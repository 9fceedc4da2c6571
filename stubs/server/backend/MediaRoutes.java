package backend;

/** Routes for uploads (photo, audio, video), FAQs. See /work/coord/paths.md for the paths and the XML the app reads. */
final class MediaRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
