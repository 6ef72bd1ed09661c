/*
 * Holds asset-relative image paths as static arrays, for other code to queue into an AssetManager
 * or look up by path. NoteButton, for instance, fetches its background with
 * manager.get(stringTexture), which works only once that path has been loaded. One array holds
 * shared interface images. Three arrays hold per-note button backgrounds and three hold
 * fingering-screen headings, one array per octave. Each per-note array holds 12 entries in the
 * same note order, starting at B and ending at A#, which matches the keys of the HertzAssets maps.
 */
package com.welnodex.proflutefingeringsfree.Assets;

/**
 * The arrays are public, static and not final, so any code can read them and could also reassign
 * or edit them.
 */
public class ImageAssets {

    /**
     * Interface images not tied to any note, covering pixels, bars, buttons, icons and screen
     * headings, listed in no particular order.
     */
    public static String[] generalImagesAssetArray = {
            "images/black_pixel.png",
            "images/white_pixel.png",
            "images/bottom_bar_bg.png",
            "images/exit_menu_back_btn.png",
            "images/exit_menu_cancel_btn.png",
            "images/octave_1_btn.png",
            "images/octave_2_btn.png",
            "images/octave_3_btn.png",
            "images/octave_4_btn.png",
            "images/quarter_tones_btn.png",
            "images/top_bar_icon.png",
            "images/white_rate_btn.png",
            "images/white_share_btn.png",
            "images/choose_note_btn_bg.png",
            "images/listen.png",
            "images/check.png",
            "images/loading_timer_icon.png",
            "images/previous_fingering_btn.png",
            "images/next_fingering_btn.png",
            "images/tick.png",
            "images/flat_icon.png",
            "images/sharp_icon.png",
            "images/back_from_check_note_screen_btn.png",
            "images/check_note_screen_heading.png",
            "images/listen_back_btn.png"

    };


    //list each 'individual back' image of each of the 12 notes for every octave, the inner word 'octave' is in the form octave_x, where x is the octave number
    public static String[] octave1BtnTextureArray = {
            "images/individual_note_images/octave_1/B.png",
            "images/individual_note_images/octave_1/C.png",
            "images/individual_note_images/octave_1/C#.png",
            "images/individual_note_images/octave_1/D.png",
            "images/individual_note_images/octave_1/D#.png",
            "images/individual_note_images/octave_1/E.png",
            "images/individual_note_images/octave_1/F.png",
            "images/individual_note_images/octave_1/F#.png",
            "images/individual_note_images/octave_1/G.png",
            "images/individual_note_images/octave_1/G#.png",
            "images/individual_note_images/octave_1/A.png",
            "images/individual_note_images/octave_1/A#.png"
    };


    /**
     * Built on the same pattern as octave 1, with the octave_1 folder swapped for octave_2. The
     * entry at a given index is the same note in each octave, so index 2 is C# in every array.
     */
    public static String[] octave2BtnTextureArray = {
            "images/individual_note_images/octave_2/B.png",
            "images/individual_note_images/octave_2/C.png",
            "images/individual_note_images/octave_2/C#.png",
            "images/individual_note_images/octave_2/D.png",
            "images/individual_note_images/octave_2/D#.png",
            "images/individual_note_images/octave_2/E.png",
            "images/individual_note_images/octave_2/F.png",
            "images/individual_note_images/octave_2/F#.png",
            "images/individual_note_images/octave_2/G.png",
            "images/individual_note_images/octave_2/G#.png",
            "images/individual_note_images/octave_2/A.png",
            "images/individual_note_images/octave_2/A#.png"
    };


    /**
     * Octave 3 button backgrounds follow the same path pattern and note order. The file names
     * contain the literal # character, so the asset folders must use exactly these names.
     */
    public static String[] octave3BtnTextureArray = {
            "images/individual_note_images/octave_3/B.png",
            "images/individual_note_images/octave_3/C.png",
            "images/individual_note_images/octave_3/C#.png",
            "images/individual_note_images/octave_3/D.png",
            "images/individual_note_images/octave_3/D#.png",
            "images/individual_note_images/octave_3/E.png",
            "images/individual_note_images/octave_3/F.png",
            "images/individual_note_images/octave_3/F#.png",
            "images/individual_note_images/octave_3/G.png",
            "images/individual_note_images/octave_3/G#.png",
            "images/individual_note_images/octave_3/A.png",
            "images/individual_note_images/octave_3/A#.png"
    };


    //heading images on the 'fingering' screen, take in the note literal
    public static String[] octave1HeadingTextureArray = {
            "images/fingering_screen_headings/octave_1/B.png",
            "images/fingering_screen_headings/octave_1/C.png",
            "images/fingering_screen_headings/octave_1/C#.png",
            "images/fingering_screen_headings/octave_1/D.png",
            "images/fingering_screen_headings/octave_1/D#.png",
            "images/fingering_screen_headings/octave_1/E.png",
            "images/fingering_screen_headings/octave_1/F.png",
            "images/fingering_screen_headings/octave_1/F#.png",
            "images/fingering_screen_headings/octave_1/G.png",
            "images/fingering_screen_headings/octave_1/G#.png",
            "images/fingering_screen_headings/octave_1/A.png",
            "images/fingering_screen_headings/octave_1/A#.png"

    };


    /**
     * Octave 2 headings, which sit under fingering_screen_headings rather than
     * individual_note_images but keep the same 12-note order starting at B.
     */
    public static String[] octave2HeadingTextureArray = {
            "images/fingering_screen_headings/octave_2/B.png",
            "images/fingering_screen_headings/octave_2/C.png",
            "images/fingering_screen_headings/octave_2/C#.png",
            "images/fingering_screen_headings/octave_2/D.png",
            "images/fingering_screen_headings/octave_2/D#.png",
            "images/fingering_screen_headings/octave_2/E.png",
            "images/fingering_screen_headings/octave_2/F.png",
            "images/fingering_screen_headings/octave_2/F#.png",
            "images/fingering_screen_headings/octave_2/G.png",
            "images/fingering_screen_headings/octave_2/G#.png",
            "images/fingering_screen_headings/octave_2/A.png",
            "images/fingering_screen_headings/octave_2/A#.png"
    };


    /**
     * Octave 3 headings. Changing the order or length here would break the index-for-index match
     * with the other per-note arrays and with the notes of each octave.
     */
    public static String[] octave3HeadingTextureArray = {
            "images/fingering_screen_headings/octave_3/B.png",
            "images/fingering_screen_headings/octave_3/C.png",
            "images/fingering_screen_headings/octave_3/C#.png",
            "images/fingering_screen_headings/octave_3/D.png",
            "images/fingering_screen_headings/octave_3/D#.png",
            "images/fingering_screen_headings/octave_3/E.png",
            "images/fingering_screen_headings/octave_3/F.png",
            "images/fingering_screen_headings/octave_3/F#.png",
            "images/fingering_screen_headings/octave_3/G.png",
            "images/fingering_screen_headings/octave_3/G#.png",
            "images/fingering_screen_headings/octave_3/A.png",
            "images/fingering_screen_headings/octave_3/A#.png"
    };

}
