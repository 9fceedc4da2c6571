/*
 * Request callback for adding the profiled member to, or removing them from, the hotlist. On
 * status 1 it updates the shared hotlist model's "hotlist_list" node locally, adding a new
 * UserModel that carries only the member id or removing the child with that id, then marks the
 * model active, refreshes the controller on the UI thread and tracks an add or remove event. Any
 * other status changes nothing.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.HotlistModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.FlirtRequest;

final class HotlistTask extends FlirtRequest {

    final MemberProfileView profileView;

	private final boolean addToHotlist;

	HotlistTask(MemberProfileView profileView, Context context, boolean addToHotlist) {
        super(context);
        this.profileView = profileView;
        this.addToHotlist = addToHotlist;
	}

	@Override
	protected final void onSuccess(int status) {
		if (status == 1) {
            if (addToHotlist) {
                HotlistModel hotlist = ModelRegistry.getInstance().getHotlistModel();
                Long id = this.profileView.member.getId();
                TreeNode node = hotlist.findByName("hotlist_list");
                UserModel child = new UserModel();
                // longValue unboxes the id, so a null id throws NullPointerException here.
                child.setId(id.longValue());
                node.addChild(child);
            } else {
                HotlistModel hotlist = ModelRegistry.getInstance().getHotlistModel();
                Long id = this.profileView.member.getId();
                TreeNode node = hotlist.findByName("hotlist_list");
                node.removeChildById(id);
            }

            ModelRegistry.getInstance().getHotlistModel().setActive(true);
            // runOnUiThread makes the controller refresh run on the UI thread whatever thread
            // delivers this callback.
            this.profileView.runOnUiThread(new ControllerRefreshRunnable(this));
            this.profileView.trackPage(addToHotlist ? "/AddToHotlistEvent" : "/RemoveFromHotlistEvent");
		}
	}

}
