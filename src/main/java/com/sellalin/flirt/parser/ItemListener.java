/*
 * Callback interface whose single method receives a ThreadModel item.
 */
package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.ThreadModel;

public interface ItemListener {

	void onItem( ThreadModel item );
}
