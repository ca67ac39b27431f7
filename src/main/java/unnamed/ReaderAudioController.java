/*
 * Has no fields or methods; its instances carry no state or behaviour.
 */
package unnamed;

public final class ReaderAudioController {
}
