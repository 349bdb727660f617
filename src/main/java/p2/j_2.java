/*
 * Query object that supplies a string through a() and applies itself to an i_2 through c().
 */
package p2;

public interface j_2 {
    String a();

    void c(i_2 statement);
}
