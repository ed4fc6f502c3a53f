package com.welnetia.base;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDown {

	private static CoolDown instance = null;
	private long delay = 10;

	//Timer
	private Timer timer = new Timer();
	//Has enough time passed since the last cooldown
	private volatile boolean valid = true;

	private CoolDown()
	{

	}

	public static CoolDown sharedCoolDown() {
		if (instance == null) {
			instance = new CoolDown();
		}
		return instance;
	}

	/**
	 * Check validity of current cooldown. If cooldown is valid, reset 
	 */
	public boolean checkValidity()
	{
		// Returns true at most once per delay window; calls inside the window return false and do
		// not extend it.
		boolean tmp = false;

		if (valid == true)
		{
			valid = false;
			// The schedule delay is in milliseconds; valid is flipped back on the timer thread,
			// not the caller's thread.
			timer.schedule(new Task(), delay);

			tmp = true;	
		}

		return tmp;
	}

	public void setCooldownDelay(long delay)
	{
		this.delay = delay;
	}

	class Task extends TimerTask {
		@Override
		public void run() {
			valid = true;
		}
	}
}
