package backend;

/** Routes for wallet products, SMS products, payment page, PIN, earn/use points, phone verification. */
final class PointsRoutes implements BackendServer.Routes
{
	@Override
	public void register(BackendServer server)
	{
	}
}
