package app.api3;

import Gg.l_2;

import java.util.List;

/**
 * Every call returns an l_2; the paged calls take a zero-or-more page index and a page size with
 * the ops token.
 */
public interface ApiService {

    l_2 fetchPage(String opsToken,
                                 String userId,
                                 int pageIndex,
                                 int pageSize);

    l_2 fetchPageFiltered(String opsToken,
                                         List finalStatuses,
                                         int pageIndex,
                                         int pageSize);

    l_2 fetchById(String incidentId);

    l_2 search(String opsToken, String terms);
}
