/*
 * Holds the nested SpecificationSupplier interface, which returns a list of Specification objects;
 * the outer interface declares nothing of its own.
 */
package app.core;

import com.jallevio.product.entities.Specification;

import java.util.List;

public interface SpecificationsHolder {

    public interface SpecificationSupplier {
        List<Specification> getSpecifications();
    }
}
