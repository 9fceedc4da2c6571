package backend;

/** Routes for wallet products, SMS products, payment page, PIN, earn/use points, phone verification. See /work/coord/paths.md for the paths and the XML the app reads. */
final class PointsRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
