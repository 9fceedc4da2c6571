package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.WalletProductModel;

final class RatingLoadHandler extends RatingHandler {

	private ProductsParser2 owner3;

	RatingLoadHandler( ProductsParser2 owner, String name )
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
