/*
 * Groups three PhoneVerificationLineModel objects, primary, secondary and tertiary, which are
 * created once in the constructor and held as fields, not as tree children. The getters never
 * return null and always hand out the same instances, so callers edit the lines in place.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class PhoneVerificationModel extends TreeNode
{
	private PhoneVerificationLineModel		mPrimaryLine;
	private PhoneVerificationLineModel		mSecondaryLine;
	private PhoneVerificationLineModel		mTertiaryLine;
	
	public PhoneVerificationModel()
	{
		super("phone_verification_model");
	
		mPrimaryLine = new PhoneVerificationLineModel();
		mSecondaryLine = new PhoneVerificationLineModel();
		mTertiaryLine = new PhoneVerificationLineModel();
	}
	
	public final PhoneVerificationLineModel getPrimaryLine()
	{
		return mPrimaryLine;
	}
	
	public final PhoneVerificationLineModel getSecondaryLine()
	{
		return mSecondaryLine;
	}
	
	public final PhoneVerificationLineModel getTertiaryLine()
	{
		return mTertiaryLine;
	}
}
