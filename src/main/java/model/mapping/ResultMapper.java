/*
 * Maps a TechnicalServiceSummary to a MonthLabel built from its incident count, name and id, and
 * returns null for null input; the Object overload casts its argument and delegates.
 */
package model.mapping;

import servicesummary.TechnicalServiceSummary;
import enums.Mapper;

public final class ResultMapper implements Mapper {
    @Override
    public Object map(Object o) {
        return map((TechnicalServiceSummary) o);
    }

    public MonthLabel map(TechnicalServiceSummary technicalServiceSummary) {
        if (technicalServiceSummary != null) {
            return new MonthLabel(technicalServiceSummary.getIncidentCount(), technicalServiceSummary.getName(), technicalServiceSummary.getId());
        }
        return null;
    }
}
