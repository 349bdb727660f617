package data.source;

import java.util.Collection;

public interface DataSource {
    /**
     * findItems may yield several entries for one fqName, hence a Collection.
     */
    Collection findItems(ki.c_2 fqName);

    Lh.e_2 resolve(ki.b_2 classId);

    boolean containsItem(ki.c_2 fqName, ki.f_2 name);
}
