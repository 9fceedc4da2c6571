package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.WalletProductModel;

final class RatingLoadHandler extends RatingHandler {

	private WalletParser owner;

	RatingLoadHandler( WalletParser owner, String name )
	{
		super( owner, name );
		this.owner = owner;
	}

	/**
	 * Finished ratings are added to the wallet as products.
	 */
	@Override
	public void handleRating( WalletProductModel rating ) {
		owner.wallet.addProduct( rating );
	}

}
