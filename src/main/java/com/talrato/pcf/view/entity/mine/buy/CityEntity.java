package com.talrato.pcf.view.entity.mine.buy;

import java.util.List;

/**
 * A node of the region tree (App/ShopUser/addressRegion, data.region): a province, a city or a
 * region.
 */
public class CityEntity {

    private int id;
    private String name;
    private List<CityEntity> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CityEntity> children) {
        this.children = children;
    }
}
