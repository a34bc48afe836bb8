// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv) IndexableEntity: an item indexed by one text field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
