package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.WalletProductModel;

final class RatingSubmitHandler extends RatingHandler {

	private ProductsParser2 owner2;

	RatingSubmitHandler( ProductsParser2 owner, String name )
	{
		super( owner, name );
		this.owner2 = owner;
	}

	/**
	 * Finished ratings go to ratings.submitRating.
	 */
	@Override
	public void handleRating( WalletProductModel rating ) {
		owner2.ratings.submitRating( rating );
	}

}
