/*
 * Carries photo and city node lists as public fields, with no logic.
 */
package com.alrobex.models;

import java.util.List;

public class Nodes {

    public List<PhotosNode> photos;
    public List<City> cities;
}
