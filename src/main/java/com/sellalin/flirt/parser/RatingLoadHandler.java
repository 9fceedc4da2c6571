package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.WalletProductModel;

final class RatingLoadHandler extends RatingHandler {

	private WalletParser owner3;

	RatingLoadHandler( WalletParser owner, String name )
	{
		super( owner, name );
		this.owner3 = owner;
	}

	/**
	 * Finished ratings are added to the wallet as products.
	 */
	@Override
	public void handleRating( WalletProductModel rating ) {
		owner3.wallet.addProduct( rating );
	}

}
