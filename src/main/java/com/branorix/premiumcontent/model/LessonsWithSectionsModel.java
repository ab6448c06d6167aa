package com.branorix.premiumcontent.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Products grouped into named sections, one expandable group of the shop list each. A product's
 * section is the part of its name before " - " ("Group - Product"), or its whole name when it has
 * none; sections keep the order in which their first product comes.
 */
public class LessonsWithSectionsModel {

    private static final String SECTION_SEPARATOR = " - ";

    private final List<String> sectionNames = new ArrayList<>();
    private final List<List<ProductModel>> sectionProducts = new ArrayList<>();

    public static LessonsWithSectionsModel createFromProducts(List<ProductModel> products) {
        Map<String, List<ProductModel>> sections = new LinkedHashMap<>();
        for (ProductModel product : products) {
            String sectionName = sectionNameOf(product.getName());
            List<ProductModel> section = sections.get(sectionName);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(sectionName, section);
            }
            section.add(product);
        }
        LessonsWithSectionsModel model = new LessonsWithSectionsModel();
        for (Map.Entry<String, List<ProductModel>> section : sections.entrySet()) {
            model.sectionNames.add(section.getKey());
            model.sectionProducts.add(section.getValue());
        }
        return model;
    }

    private static String sectionNameOf(String productName) {
        int separator = productName.indexOf(SECTION_SEPARATOR);
        return separator > 0 ? productName.substring(0, separator) : productName;
    }

    public int getSectionsCount() {
        return sectionNames.size();
    }

    public String getSectionName(int section) {
        return sectionNames.get(section);
    }

    public List<ProductModel> getProducts(int section) {
        return sectionProducts.get(section);
    }

    /**
     * The position of the section with this name (case ignored), or null when there is none.
     */
    public Integer getSectionPosition(String sectionName) {
        for (int position = 0; position < sectionNames.size(); position++) {
            if (sectionNames.get(position).equalsIgnoreCase(sectionName.trim())) {
                return position;
            }
        }
        return null;
    }
}
