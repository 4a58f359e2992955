/*
 * Holds the five strings of one recipe and hands each back unchanged through its getter, with no
 * checks, so a null or empty value passes through as given.
 */
package com.belsarix.kraft.Models;

/**
 * One recipe row from recipes.json. Every field is set only by the constructor and only read
 * afterwards. Field names are the JSON keys in lower case.
 */
public class RecipesModel {
    //"Name","Ingredients","Image","Description","Type"
    private String name;
    private String ingredients;
    private String image;
    private String description;
    private String type;

    public String getName() {
        return name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /**
     * Takes the arguments in field order (name, ingredients, image, description, type), so any
     * caller passing them by position must keep that order.
     */
    public RecipesModel(String name, String ingredients, String image, String description, String type) {
        this.name = name;
        this.ingredients = ingredients;
        this.image = image;
        this.description = description;
        this.type = type;
    }

}
