package backend;

/** Routes for members, profiles, gallery, hotlist, shouts, videos, voices, gifts, operator list. See /work/coord/paths.md for the paths and the XML the app reads. */
final class MembersRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
