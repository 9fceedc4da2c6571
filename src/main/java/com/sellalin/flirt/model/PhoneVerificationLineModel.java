/*
 * Holds the details of one phone verification line: phone number, PIN, line id and carrier, all
 * starting null. The two checks build on each other: hasPhoneAndPin needs a non-empty phone number
 * and PIN, and isComplete also needs a non-empty carrier.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class PhoneVerificationLineModel extends TreeNode
{
	private String		mPhoneNumber;
	private String		mPin;
	private String		mLineId;
	private String		mCarrier;
	
	public PhoneVerificationLineModel()
	{
		super("phone_verification_line_model");
		
		mPhoneNumber = null;
		mPin = null;
		mLineId = null;
		mCarrier = null;
	}
	
	public final boolean hasPhoneAndPin()
	{
		boolean result = false;
		
		if (mPhoneNumber != null && mPhoneNumber.length() > 0)
		{
			if (mPin != null && mPin.length() > 0)
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * The line id plays no part. For example, phone "555", PIN "1234" and carrier "" make
	 * hasPhoneAndPin true but isComplete false.
	 */
	public final boolean isComplete()
	{
		boolean result = hasPhoneAndPin();
		
		if (result)
		{
			if (mCarrier == null || mCarrier.length() <= 0)
			{
				result = false;
			}
		}
		
		return result;
	}
	
	public final void setPhoneNumber(String phoneNumber)
	{
		mPhoneNumber = phoneNumber;
	}

	public final String getPhoneNumber()
	{
		return mPhoneNumber;
	}
	
	public final void setPin(String pin)
	{
		mPin = pin;
	}
	
	public final String getPin()
	{
		return mPin;
	}
	
	public final void setLineId(String lineId)
	{
		mLineId = lineId;
	}

	public final String getLineId()
	{
		return mLineId;
	}
	
	public final void setCarrier(String carrier)
	{
		mCarrier = carrier;
	}
	
	public final String getCarrier()
	{
		return mCarrier;
	}
}
