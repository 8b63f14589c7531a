/*
 * Holds CategoryListViewModel's fully qualified class name as a string constant, marked as a
 * Dagger identifier name string.
 */
package my.com.dorrevia.funding.gifting.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CategoryListViewModelClassName {
  public static String className = "my.com.dorrevia.funding.gifting.category.CategoryListViewModel";
}
