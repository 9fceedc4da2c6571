package com.sellalin.flirt.view;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable implementation for refreshing a user's Gallery view.
 */
final class UserGalleryRefresher implements Runnable {
    /**
     * Creates a new UserGalleryRefresher for updating the specified view.
     * 
     * @param view UserGalleryView to be updated when run
     */
    UserGalleryRefresher(UserGalleryView view) {
        galleryView = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // Touches views, so it must run on the UI thread.
        galleryView.updateLoadMore();

        // Refresh the list source
        galleryView.setListSource(galleryView.gallery);

        // Copies the operator_list children into a typed list; each child must be a UserModel or
        // the cast throws ClassCastException.
        List nodes = galleryView.gallery.findByName("operator_list").getChildren();
        List<UserModel> operators = new ArrayList<>(nodes.size());
        for (TreeNode node : (List<TreeNode>) nodes) {
            operators.add((UserModel) node);
        }
        galleryView.setLists(operators,
                galleryView.gallery.getUsers());
        galleryView.refreshView();
    }

    /** Host UserGalleryView */
    private UserGalleryView galleryView;
}
