package offerwall;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the ad network's offerwall, a service that is not rebuilt here. Showing it opens
 * nothing and tells the player that no offers are available; its balance of island coins starts at
 * 0 and nothing in the app raises it.
 */
public class Offerwall
{
	private final Activity activity;
	private int balance = 0;

	public Offerwall(Activity activity)
	{
		this.activity = activity;
	}

	public void show()
	{
		Toast.makeText(activity, "No offers are available here", Toast.LENGTH_LONG).show();
	}

	public int getBalance()
	{
		return balance;
	}
}
