package unnamed;

import com.zensarix.debeers.model.SearchModel;

/**
 * Search selections shared across adapters for the whole process.
 */
public class GlobalVariables {
    public static SearchModel searchModel = new SearchModel();
}
