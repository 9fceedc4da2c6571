package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.WalletProductModel;

final class RatingSubmitHandler extends RatingHandler {

	private WalletParser owner;

	RatingSubmitHandler( WalletParser owner, String name )
	{
		super( owner, name );
		this.owner = owner;
	}

	/**
	 * Finished ratings are added to the wallet as contributors.
	 */
	@Override
	public void handleRating( WalletProductModel rating ) {
		owner.wallet.addContributor( rating );
	}

}
