package com.smart.mirrorer.greendao.entry;

/**
 * Base of the list item models: an id and a row type. Subclasses that keep their own type
 * override getType/setType. The type field is not named "type", because Gson refuses a class
 * whose hierarchy declares two fields of one name, and several subclasses declare "type".
 */
public class SuperMsgModel {

    private long id;

    private int itemType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        this.itemType = type;
    }
}
