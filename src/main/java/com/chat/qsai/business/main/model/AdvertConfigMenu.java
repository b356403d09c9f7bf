/*
 * A menu node whose children list holds nodes of the same type, so the tree can nest to any depth.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class AdvertConfigMenu {

    public String id;
    public String name;
    public String parentId;
    /**
     * Null or empty marks a leaf node.
     */
    public List<AdvertConfigMenu> children;

}
