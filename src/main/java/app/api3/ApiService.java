package app.api3;

import io.reactivex.Observable;

import java.util.List;

/**
 * Every call returns an Observable; the paged calls take a zero-or-more page index and a page size with
 * the ops token.
 */
public interface ApiService {

    Observable fetchPage(String opsToken,
                                 String userId,
                                 int pageIndex,
                                 int pageSize);

    Observable fetchPageFiltered(String opsToken,
                                         List finalStatuses,
                                         int pageIndex,
                                         int pageSize);

    Observable fetchById(String incidentId);

    Observable search(String opsToken, String terms);
}
