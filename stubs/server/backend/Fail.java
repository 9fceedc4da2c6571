// Part of the stand-in for the service's backend (BackendServer).
package backend;

/**
 * Ends a request with &lt;response_body status="N"/&gt;. The app maps 403 to "log in again"
 * (FlirtView ERROR 0), 404/500/503 to its server error screens.
 */
public final class Fail extends Exception
{
	private static final long serialVersionUID = 1L;
	final int status;

	public Fail(int status)
	{
		super("status " + status);
		this.status = status;
	}
}
