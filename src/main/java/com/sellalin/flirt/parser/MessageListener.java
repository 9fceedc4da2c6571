/*
 * Implemented by parsers that receive each parsed UserModel through onOperator.
 */
package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.UserModel;

public interface MessageListener {

	void onOperator( UserModel user );
}
