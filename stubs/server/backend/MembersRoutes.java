package backend;

/** Routes for members, profiles, gallery, hotlist, shouts, videos, voices, gifts, operator list. */
final class MembersRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
