/*
 * Holds a member search: three named child lists created in the constructor ("user_list",
 * "operator_list" and "bubble_list"), an age range, a distance and a radius, plus the inherited
 * BaseModel fields. Users enter through addUser, which skips ids already listed. They come back
 * out as UserModel lists through getUsers and getImageUrls. clearChildren empties the three lists
 * in place and resets the age range and the active flag.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public final class MemberModel extends BaseModel
{
    private Integer mMinAge;
    private Integer mMaxAge;
    private Integer mDistance;
    private Integer mRadius;

    public MemberModel()
    {
        super("member_model");
        addChild(new TreeNode("user_list"));
        addChild(new TreeNode("operator_list"));
        addChild(new TreeNode("bubble_list"));
        mMinAge = null;
        mMaxAge = null;
        mDistance = null;
        mRadius = null;
    }

    /* (non-Javadoc)
     * @see com.sellalin.common.tree.TreeNode#clearChildren()
     */
    @Override
    public final void clearChildren()
    {
        // Clears the lists' contents instead of calling the BaseModel version, so the three list
        // nodes stay attached for findByName; distance and radius keep their values.
        TreeNode users = findByName("user_list");
        users.clearChildren();
        users = findByName("operator_list");
        users.clearChildren();
        users = findByName("bubble_list");
        users.clearChildren();
        mMinAge = null;
        mMaxAge = null;
        setActive(false);
    }

    public final void addUser(UserModel user)
    {
    	TreeNode userList = findByName("user_list");
        // Looks for a child named "user_model" with the same id, so a second object for an id
        // already listed is ignored and the first one stays.
        TreeNode existingUser = userList.findChild("user_model", user.getId());

        if (existingUser == null)
        {
            userList.addChild(user);
        }
    }

    public final List getUsers()
    {
    	TreeNode userList = findByName("user_list");
    	List children = userList.getChildren();
        ArrayList users = new ArrayList(children.size());

        // Copies into a fresh list; a child that is not a UserModel throws ClassCastException.
        for (TreeNode child : (List<TreeNode>)children)
        {
            users.add((UserModel)child);
        }

        return users;
    }

    public final void setMinAge(Integer age)
    {
        mMinAge = age;
    }

    public final Integer getMinAge()
    {
        return mMinAge;
    }

    public final void setMaxAge(Integer age)
    {
        mMaxAge = age;
    }

    public final Integer getMaxAge()
    {
        return mMaxAge;
    }

    /**
     * Returns one entry per user, in getUsers order. The entry is null when the photo has no file
     * name, otherwise description + "/" + file name: "photos" and "a.jpg" give "photos/a.jpg".
     * getPhotosModel must not return null.
     */
    public final List getImageUrls()
    {
        List validUsers = getUsers();
        ArrayList urls = new ArrayList(validUsers.size());

        for (UserModel user : (List<UserModel>)validUsers)
        {
            if (user.getPhotosModel().getThumbnailUrl() == null
                    || user.getPhotosModel().getThumbnailUrl().length() <= 0)
            {
                urls.add(null);
                continue;
            }

            urls.add(
                    (getDescription()
                    + "/"
                    + user.getPhotosModel().getThumbnailUrl()));
        }

        return urls;
    }

    public final void setDistance(Integer distance)
    {
        mDistance = distance;
    }

    public final void setRadius(Integer radius)
    {
        mRadius = radius;
    }
}
