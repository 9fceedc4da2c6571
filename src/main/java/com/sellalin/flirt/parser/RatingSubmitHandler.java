package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.WalletProductModel;

final class RatingSubmitHandler extends RatingHandler {

	private WalletParser owner2;

	RatingSubmitHandler( WalletParser owner, String name )
	{
		super( owner, name );
		this.owner2 = owner;
	}

	/**
	 * Finished ratings are added to the wallet as contributors.
	 */
	@Override
	public void handleRating( WalletProductModel rating ) {
		owner2.wallet.addContributor( rating );
	}

}
