package com.jalviren.gen.entity;

/**
 * One keyword of the local search history; type tells which search screen stored it (1 = home search).
 */
public class SearchHistoryEntity {
    private Long id;
    private String keyword;
    private int type;

    /**
     * id is a Long, so it may be null.
     */
    public SearchHistoryEntity(Long id, String keyword, int type) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The keyword under the name the history row's layout binds (historyItem.name).
     */
    public String getName() {
        // Has no setter of its own; it changes through setKeyword.
        return keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
