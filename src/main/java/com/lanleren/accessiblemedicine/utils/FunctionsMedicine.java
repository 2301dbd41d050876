/*
 * Builds the text content of a medicine's detail screen as Section objects, each holding an id, a
 * localized title and an ordered list of TextType blocks that are either paragraphs or unordered
 * lists. fillSecciones creates the top-level sections and fillSubSecciones creates the children of
 * a given section, both with empty content. completarTextoSeccion then fills one section at a time
 * from a MedicineDetail, choosing the blocks by the section id and taking text from string
 * resources, from the detail's lists and from epigraph text passed through Utils helpers. After
 * the per-section branch, every paragraph is passed through Utils.properCase, and the medicine
 * name and block list are stored on the section.
 */
package com.lanleren.accessiblemedicine.utils;

import android.content.Context;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.model.detail.Composition;
import com.lanleren.accessiblemedicine.model.detail.Consejos;
import com.lanleren.accessiblemedicine.model.detail.Epigraph;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.util.ArrayList;

import org.json.JSONObject;


/**
 * Stateless holder of static helpers; nothing is cached between calls, so each call depends only
 * on its arguments.
 */
public class FunctionsMedicine
{

    /**
     * Replaces the section's content with blocks built from mDetalle; an id matched by no branch
     * below (for example SECCION_ANTESUSO or SECCION_COMOUSAR) still gets the medicine name and an
     * empty block list, and mDetalle and context must be non-null.
     */
    public static void completarTextoSeccion(Section s, MedicineDetail mDetalle, Context context)
        {

        int id = s.getIdSeccion();

        // Built fresh on every call and assigned to the section at the end, so repeated calls
        // replace content rather than append to it.
        ArrayList<TextType> tipostexto = new ArrayList<>();

        if (id == Constants.SECCION_RECETA)
            {
            ArrayList<String> consejos = new ArrayList<>();
            // With a prescription the section shows the prescription paragraph and a four-item
            // list left in its original case; without one it shows two paragraphs and a three-item
            // list lowercased by Utils.convertTextToLowercase, sharing only the first list item.
            if (mDetalle.isConReceta())
                {
                consejos.add(context.getString(R.string.texto_uno_lista_receta));
                consejos.add(context.getString(R.string.texto_dos_lista_receta));
                consejos.add(context.getString(R.string.texto_tres_lista_receta));
                consejos.add(context.getString(R.string.texto_cuatro_lista_receta));

                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_receta));

                TextType tL = new TextType(Type.LISTA_DESORDENADA, consejos);

                tipostexto.add(tP);
                tipostexto.add(tL);

                }
            else
                {

                consejos.add(context.getString(R.string.texto_uno_lista_receta));
                consejos.add(context.getString(R.string.texto_dos_lista_sinreceta));
                consejos.add(context.getString(R.string.texto_tres_lista_sinreceta));

                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_sinreceta));
                TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_dos_sinreceta));

                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(consejos));

                tipostexto.add(tP);
                tipostexto.add(tP2);
                tipostexto.add(tL);

                }

            }
        else if (id == Constants.SECCION_QUEES)
            {
            // A null or empty list leaves this section with no blocks at all, not even an intro
            // paragraph.
            if (mDetalle.getQueEs() != null && mDetalle.getQueEs().size() > 0)
                {
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(mDetalle.getQueEs()));

                tipostexto.add(tL);
                }

            }
        else if (id == Constants.SECCION_USO)
            {
            if (mDetalle.getIndicaciones() != null && mDetalle.getIndicaciones().size() > 0)
                {
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(mDetalle.getIndicaciones()));
                tipostexto.add(tL);
                }
            }

        else if (id == Constants.SECCION_REACCADVERSAS)
            {
            // Blocks are added only when adverse reactions exist, in the order name paragraph,
            // second paragraph, lowercased list, then the adverse2 paragraph after the list.
            if (mDetalle.getReaccionesAdversas() != null && mDetalle.getReaccionesAdversas().size() > 0)
                {
                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_reaccadversas,
                        mDetalle.getNombre()));
                TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_dos_reaccadversas));
                TextType tP3 = new TextType(Type.PARRAFO, context.getString(R.string.adverse2));

                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(mDetalle.getReaccionesAdversas()));
                tipostexto.add(tP);
                tipostexto.add(tP2);
                tipostexto.add(tL);
                tipostexto.add(tP3);
                }
            }
        else if (id == Constants.SECCION_CONSERVACION)
            {

            // Each conservation string becomes its own paragraph ahead of the three fixed
            // paragraphs, which are added even when the detail has no conservation entries.
            if (mDetalle.getConservaciones() != null && mDetalle.getConservaciones().size() > 0)
                {
                for (String sConser : mDetalle.getConservaciones())
                    {
                    TextType tPc = new TextType(Type.PARRAFO, sConser);
                    tipostexto.add(tPc);
                    }
                }
            TextType tP0 = new TextType(Type.PARRAFO, context.getString(R.string.texto_cero_conservacion,
                    mDetalle.getNombre()));
            TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_conservacion,
                    mDetalle.getNombre()));
            TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_dos_conservacion));

            tipostexto.add(tP0);
            tipostexto.add(tP);
            tipostexto.add(tP2);
            }
        else if (id == Constants.SECCION_INFADICIONAL)
            {
            // The first paragraph always appears and formats both the medicine name and its
            // description into the resource text.
            TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_infadicional,
                    mDetalle.getNombre(), mDetalle.getDescripcion()));
            tipostexto.add(tP);

            // Joins active ingredients into one sentence: with prefix P and ingredients A and B
            // the text grows to "P A, B, ", trim gives "P A, B," and cutting the last character
            // yields "P A, B".
            if (mDetalle.getComposicion() != null && mDetalle.getComposicion().size() > 0)
                {
                String texto = context.getString(R.string.texto_dos_infadicional) + " ";

                for (Composition composition : mDetalle.getComposicion())
                    {
                    texto += composition.getPrincipioActivo() + ", ";
                    }
                texto = texto.trim();

                // drop the trailing comma
                texto = texto.substring(0, texto.length() - 1);

                TextType tP2 = new TextType(Type.PARRAFO, texto);
                tipostexto.add(tP2);
                }

            // The pharmaceutical-form paragraph is added whether or not a composition exists, so
            // it sits after the ingredient sentence when there is one.
            TextType tP3 = new TextType(Type.PARRAFO, context.getString(
                    R.string.texto_seis_infadicional, mDetalle.getFormaFarmaceutica()));
            tipostexto.add(tP3);

            ArrayList<String> lcom = new ArrayList<>();
            // One list item per composition entry, each formatted from quantity, units, active
            // ingredient and the detail-level composicionPor value shared by all items.
            if (mDetalle.getComposicion() != null && mDetalle.getComposicion().size() > 0)
                {
                for (Composition composition : mDetalle.getComposicion())
                    {
                    lcom.add(context.getString(R.string.texto_cinco_infadicional,
                            composition.getCantidad(), composition.getUnidades(),
                            composition.getPrincipioActivo(),
                            mDetalle.getComposicionPor()));
                    }
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lcom));
                tipostexto.add(tL);
                }

            // The excipients heading paragraph and its list are added together, only when at least
            // one excipient exists.
            if (mDetalle.getExcipientes() != null && mDetalle.getExcipientes().size() > 0)
                {
                TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_cuatro_infadicional));
                TextType tl2 = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(mDetalle.getExcipientes()));
                tipostexto.add(tP2);
                tipostexto.add(tl2);
                }

            }
        else if (id == Constants.SECCION_LOTE)
            {
            // Lot and serial number paragraphs are always both added, formatting the detail's
            // values into the resource text with String.format.
            tipostexto.add(new TextType(Type.PARRAFO, String.format(context.getString(R.string.lot), mDetalle.getLote())));
            tipostexto.add(new TextType(Type.PARRAFO, String.format(context.getString(R.string.serial_number), mDetalle.getNumeroSerie())));
            }
        else if (id == Constants.SECCION_CONSEJOS)
            {
            String sAux, texText;
            ArrayList<String> tex;

            // Every epigraph whose name equals the advice tag contributes its own list, so several
            // matching epigraphs produce several lists in epigraph order.
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_CONSEJOS))
                    {
                    // The first Utils.getArray call, using the "<BR>" separator, only picks the
                    // branch; in both branches the list items come from a second call on the same
                    // cleaned text with "-" as the separator.
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    tex = Utils.getArray(sAux, new String[]{Constants.TAG_EPIGRAFE_CONSEJOS}, "<BR>");
                    // Here the "-" result is added without a size check, while the else branch
                    // adds it only when it is non-null and non-empty.
                    if (tex != null && tex.size() > 0)
                        {
                        texText = sAux;

                        sAux = "-";
                        tex = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_CONSEJOS}, sAux);
                        TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(tex));
                        tipostexto.add(tL);
                        }
                    else
                        {
                        texText = sAux;
                        sAux = "-";
                        tex = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_CONSEJOS}, sAux);
                        if (tex != null && tex.size() > 0)
                            {
                            TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(tex));
                            tipostexto.add(tL);
                            }
                        }
                    }

                }
            }
        else if (id == Constants.SECCION_RESUMEN)
            {
            String sAux, texText;
            ArrayList<String> tex;

            // These start empty so the isEmpty checks below pass quietly when no matching epigraph
            // exists; a later matching epigraph replaces an earlier one's result rather than
            // merging with it.
            ArrayList<String> precauciones = new ArrayList<>();
            ArrayList<String> reaciones = new ArrayList<>();

            // Advice epigraph lists are added inside this loop, so they precede the message,
            // conservation, precaution and reaction blocks added after it.
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // Same two-step handling of advice epigraphs as in the SECCION_CONSEJOS branch.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_CONSEJOS))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    tex = Utils.getArray(sAux, new String[]{Constants.TAG_EPIGRAFE_CONSEJOS}, "<BR>");
                    if (tex != null && tex.size() > 0)
                        {
                        texText = sAux;

                        sAux = "-";
                        tex = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_CONSEJOS}, sAux);
                        TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(tex));
                        tipostexto.add(tL);
                        }
                    else
                        {
                        texText = sAux;
                        sAux = "-";
                        tex = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_CONSEJOS}, sAux);
                        if (tex != null && tex.size() > 0)
                            {
                            TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(tex));
                            tipostexto.add(tL);
                            }
                        }

                    }
                else if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFES_PRECAUCIONESEXCIPIENTES))
                    {

                    // Only the "-" split of the cleaned text is kept for precautions; the "<BR>"
                    // result is overwritten on the next epigraph.
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    tex = Utils.getArray(sAux, new String[]{Constants.TAG_EPIGRAFES_PRECAUCIONESEXCIPIENTES}, "<BR>");
                    texText = sAux;

                    sAux = "-";
                    precauciones = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFES_PRECAUCIONESEXCIPIENTES}, sAux);
                    }
                else if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFES_REACIONESADVERSAS))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    tex = Utils.getArray(sAux, new String[]{Constants.TAG_EPIGRAFES_REACIONESADVERSAS}, "<BR>");
                    texText = sAux;

                    sAux = "-";
                    reaciones = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFES_REACIONESADVERSAS}, sAux);

                    }
                }

            // Each Consejos object contributes its message as one list item, in detail order.
            if (mDetalle.getConsejos() != null && mDetalle.getConsejos().size() > 0)
                {
                ArrayList<String> lConse = new ArrayList<>();
                for (Consejos consejos : mDetalle.getConsejos())
                    {
                    lConse.add(consejos.getMensaje());

                    }
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lConse));
                tipostexto.add(tL);

                }

            // Conservation strings are copied into a new list before being lowercased, and shown
            // here as one list instead of separate paragraphs as in SECCION_CONSERVACION.
            if (mDetalle.getConservaciones() != null && !mDetalle.getConservaciones().isEmpty())
                {
                ArrayList<String> lcon = new ArrayList<>();

                for (String sConser : mDetalle.getConservaciones())
                    {
                    lcon.add(sConser);
                    }

                TextType tl = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lcon));
                tipostexto.add(tl);

                }

            // A precautions heading paragraph is added only together with a non-empty list.
            if (!precauciones.isEmpty())
                {
                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.trip));
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(precauciones));
                tipostexto.add(tP);
                tipostexto.add(tL);

                }

            // Same pairing for adverse reactions: heading then list, only when items exist.
            if (!reaciones.isEmpty())
                {
                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.reacciones));
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(reaciones));
                tipostexto.add(tP);
                tipostexto.add(tL);
                }
            }
        else if (id == Constants.SECCION_POSOLOGIA)
            {

            String sAux, texText, texNorm;

            StringBuilder sb = new StringBuilder();
            StringBuilder sb1 = new StringBuilder();

            // With a null or empty epigraph list this section gets no blocks.
            if (mDetalle.getEpigrafes() != null && mDetalle.getEpigrafes().size() > 0)
                {
                for (Epigraph epigraph : mDetalle.getEpigrafes())
                    {

                    // Every matching epigraph is appended with a trailing "<BR>", so two posology
                    // epigraphs with texts a and b give "a<BR>b<BR>" before splitting.
                    if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_POSOLOGIA))
                        {
                        sAux = Utils.cleanHtml(epigraph.getTexto());
                        sb.append((sAux + "<BR>"));

                        }
                    else if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_NORMASCORRECTAADMINISTRACION))
                        {
                        sAux = Utils.cleanHtml(epigraph.getTexto());
                        sb1.append((sAux + "<BR>"));

                        }
                    }

                // Posology and administration texts are split with the same tag array, taken from
                // the pos string resource, and the same "<BR>" separator.
                String[] arraybreak = {context.getString(R.string.pos)};

                String pos = "<BR>";

                texText = sb.toString();
                texNorm = sb1.toString();

                ArrayList<String> lpos = Utils.getArray(texText, arraybreak, pos);

                ArrayList<String> lnorm = Utils.getArray(texNorm, arraybreak, pos);

                // The two intro paragraphs appear only together with the posology list, which
                // carries the posology tag through the three-argument TextType constructor.
                if (lpos != null && lpos.size() > 0)
                    {
                    TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_posologia));

                    TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_dos_posologia));

                    TextType tL = new TextType(Type.LISTA_DESORDENADA, Constants.TAG_EPIGRAFE_POSOLOGIA, Utils.convertTextToLowercase(lpos));

                    tipostexto.add(tP);
                    tipostexto.add(tP2);
                    tipostexto.add(tL);

                    }

                // The administration list, tagged with its own epigraph tag, is added whenever any
                // administration text was gathered, independent of the posology list.
                if (texNorm.toString().length() > 0)
                    {
                    TextType tL = new TextType(Type.LISTA_DESORDENADA,
                            Constants.TAG_EPIGRAFE_NORMASCORRECTAADMINISTRACION, Utils.convertTextToLowercase(lnorm));
                    tipostexto.add(tL);
                    }

                }
            }
        else if (id == Constants.SECCION_SOBREDOSIS)
            {
            String sAux;
            ArrayList<String> ldosis = null;

            // If several epigraphs carry the overdose tag, only the last one's items survive
            // because each match reassigns ldosis.
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_SOBREDOSIS))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());

                    ldosis = Utils.getArray(sAux, new String[]{Constants.TAG_EPIGRAFE_SOBREDOSIS}, "<BR>");

                    }
                }

            // The name-formatted opening and the closing paragraph are built once and used by both
            // layouts below.
            TextType tP = new TextType(Type.PARRAFO, String.format(context.getString(R.string.texto_uno_sobredosis), mDetalle.getNombre()));
            TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_dos_sobredosis));

            // With overdose items the order is opening paragraph, name sentence, list, closing
            // paragraph; without items only the opening and closing paragraphs appear.
            if (ldosis != null && ldosis.size() > 0)
                {

                // The name is joined to the resource text with a space rather than through a
                // format argument.
                String aux = context.getString(R.string.texto_tres_sobredosis) + " " + mDetalle.getNombre();

                TextType tP3 = new TextType(Type.PARRAFO, aux);

                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(ldosis));

                tipostexto.add(tP);
                tipostexto.add(tP3);
                tipostexto.add(tL);
                tipostexto.add(tP2);

                }
            else
                {
                tipostexto.add(tP);
                tipostexto.add(tP2);
                }
            }
        else if (id == Constants.SECCION_CONTRAINDICACIONES)
            {
            // Both the intro paragraph and the list depend on a non-null, non-empty
            // contraindication list.
            if (mDetalle.getContraindicaciones() != null && mDetalle.getContraindicaciones().size() > 0)
                {
                TextType tP2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_contraindicaciones));
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(mDetalle.getContraindicaciones()));
                tipostexto.add(tP2);
                tipostexto.add(tL);
                }
            }
        else if (id == Constants.SECCION_PRECAUCIONES)
            {
            // Precaution intro and list are likewise added only when the detail has precautions.
            if (mDetalle.getPrecauciones() != null && mDetalle.getPrecauciones().size() > 0)
                {
                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_precauciones));
                TextType tl = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(mDetalle.getPrecauciones()));
                tipostexto.add(tP);
                tipostexto.add(tl);
                }
            }
        else if (id == Constants.SECCION_INTERACCIONES)
            {
            String sAux, texText;

            // epigraph items are appended to a copy of the detail's interaction list
            ArrayList<String> lInt = mDetalle.getInteracciones() == null ? null : new ArrayList<>(mDetalle.getInteracciones());

            // Epigraph text here is split as given, without Utils.cleanHtml, using "- " with a
            // trailing space as the separator.
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_INTERACCIONES))
                    {
                    sAux = epigraph.getTexto();
                    // When the detail has no interaction list, lInt stays null, epigraph items are
                    // never collected and the section stays empty.
                    if (lInt != null)
                        {
                        texText = sAux;

                        sAux = "- ";
                        lInt.addAll(Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_INTERACCIONES}, sAux));

                        }
                    }

                }

            // Built before the emptiness check but added only inside it, after the two intro
            // paragraphs.
            TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lInt));

            if (lInt != null && lInt.size() > 0)
                {
                TextType tP = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_interacciones));
                TextType tL2 = new TextType(Type.PARRAFO, context.getString(R.string.texto_dos_interacciones));
                tipostexto.add(tP);
                tipostexto.add(tL2);
                tipostexto.add(tL);
                }
            }
        else if (id == Constants.SECCION_EMBARAZO)
            {

            String sAux, texText;
            ArrayList<String> lEmba = null;
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // The last pregnancy epigraph wins; the split passes a null tag array and uses
                // only the "<BR>" separator.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_EMBARAZO))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    texText = sAux;

                    lEmba = Utils.getArray(texText, null, "<BR>");
                    }

                }

            // The intro paragraph is added even when no pregnancy epigraph exists.
            TextType tL = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_embarazo));
            tipostexto.add(tL);

            if (lEmba != null && lEmba.size() > 0)
                {
                TextType tL1 = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lEmba));

                tipostexto.add(tL1);
                }
            }
        else if (id == Constants.SECCION_LACTANCIA)
            {
            String sAux, texText;
            ArrayList<String> lEmba = null;
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // Breastfeeding follows the same pattern as pregnancy: last matching epigraph,
                // null tag array, "<BR>" separator.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_LACTANCIA))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    texText = sAux;

                    lEmba = Utils.getArray(texText, null, "<BR>");

                    }

                }

            // The intro paragraph comes from texto_uno_embarazo and is always added, as in the
            // pregnancy branch.
            TextType tL = new TextType(Type.PARRAFO, context.getString(R.string.texto_uno_embarazo));
            tipostexto.add(tL);

            if (lEmba != null && lEmba.size() > 0)
                {
                TextType tL1 = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lEmba));
                tipostexto.add(tL1);
                }

            }
        else if (id == Constants.SECCION_NINOS)
            {
            String sAux, texText;
            ArrayList<String> lNinios = null;
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // For children, elderly, driving and doping the tag array holds the section's own
                // epigraph tag, the last matching epigraph wins, and no block is added if nothing
                // matched.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_NINNOS))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    texText = sAux;

                    sAux = "<BR>";
                    lNinios = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_NINNOS}, sAux);
                    }
                }

            if (lNinios != null && lNinios.size() > 0)
                {
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lNinios));
                tipostexto.add(tL);
                }
            }
        else if (id == Constants.SECCION_ANCIANOS)
            {
            String sAux, texText;
            ArrayList<String> lAncia = null;
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // Elderly patients: the list is shown only if the split returns items.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_ANCIANOS))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    texText = sAux;

                    sAux = "<BR>";
                    lAncia = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_ANCIANOS}, sAux);

                    }

                }
            if (lAncia != null && lAncia.size() > 0)
                {
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lAncia));
                tipostexto.add(tL);

                }
            }
        else if (id == Constants.SECCION_CONDUCCION)
            {
            String sAux, texText;
            ArrayList<String> lCond = null;
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // Driving: same single-list handling with its own tag.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_CONDUCCION))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    texText = sAux;

                    sAux = "<BR>";
                    lCond = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_CONDUCCION}, sAux);

                    }

                }

            if (lCond != null && lCond.size() > 0)
                {
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lCond));
                tipostexto.add(tL);
                }

            }
        else if (id == Constants.SECCION_DOPAJE)
            {

            String sAux, texText;
            ArrayList<String> lDopa = null;
            for (Epigraph epigraph : mDetalle.getEpigrafes())
                {

                // Doping: same single-list handling with its own tag.
                if (epigraph.getNombe().equals(Constants.TAG_EPIGRAFE_DOPAJE))
                    {
                    sAux = Utils.cleanHtml(epigraph.getTexto());
                    texText = sAux;

                    sAux = "<BR>";
                    lDopa = Utils.getArray(texText, new String[]{Constants.TAG_EPIGRAFE_DOPAJE}, sAux);

                    }

                }

            if (lDopa != null && lDopa.size() > 0)
                {
                TextType tL = new TextType(Type.LISTA_DESORDENADA, Utils.convertTextToLowercase(lDopa));
                tipostexto.add(tL);
                }
            }

        // Entries whose type prints as PARRAFO are paragraphs; only they are re-cased with
        // Utils.properCase, so lists keep the lowercase applied when they were built.
        for (TextType textType : tipostexto)
            {
            if (textType.getTipo().toString().equals("PARRAFO"))
                {
                textType.setTexto(Utils.properCase(textType.getTexto()));
                }
            }

        // The name is set even when no blocks were produced, so an empty section still knows its
        // medicine.
        s.setNombreMedicamento(mDetalle.getNombre());
        s.setTiposTexto(tipostexto);
        }

    /**
     * Returns nine new top-level sections with empty content in a fixed order; the JSON argument
     * is not read by this body.
     */
    public static ArrayList<Section> fillSecciones(JSONObject mDetalle, Context context)
        {

        ArrayList<Section> secciones = new ArrayList<>();

        Section receta = new Section(Constants.SECCION_RECETA, context.getString(R.string.seccion_receta));
        Section queEs = new Section(Constants.SECCION_QUEES, context.getString(R.string.seccion_quees));
        Section utilizacion = new Section(Constants.SECCION_USO, context.getString(R.string.seccion_utilizacion));
        Section antesUso = new Section(Constants.SECCION_ANTESUSO, context.getString(R.string.seccion_antesuso));
        Section comoUsar = new Section(Constants.SECCION_COMOUSAR, context.getString(R.string.seccion_comousar));
        Section efectosAdv = new Section(Constants.SECCION_REACCADVERSAS, context.getString(R.string.seccion_efectosadversos));
        Section conservacion = new Section(Constants.SECCION_CONSERVACION, context.getString(R.string.seccion_conservacion));
        // This section is created with the literal id 8 rather than a named constant.
        Section resumen = new Section(8, context.getString(R.string.seccion_resumen));
        Section infAdicional = new Section(Constants.SECCION_INFADICIONAL, context.getString(R.string.seccion_infadicional));

        secciones.add(receta);
        secciones.add(queEs);
        secciones.add(utilizacion);
        secciones.add(antesUso);
        secciones.add(comoUsar);
        secciones.add(efectosAdv);
        secciones.add(conservacion);
        secciones.add(resumen);
        secciones.add(infAdicional);

        return secciones;
        }

    /**
     * Chooses children by the parent's id: the how-to-use section gets two subsections, and any
     * other section gets the ten patient-advice subsections.
     */
    public static ArrayList<Section> fillSubSecciones(JSONObject idsposologias, Section seccion, Context context)
        {

        ArrayList<Section> lSub = new ArrayList<>();

        // Early return keeps the how-to-use parent from also receiving the advice subsections
        // built below.
        if (seccion.getIdSeccion() == Constants.SECCION_COMOUSAR)
            {
            Section posologia = new Section(Constants.SECCION_POSOLOGIA, context.getString(R.string.seccion_posologia));
            Section sobredosis = new Section(Constants.SECCION_SOBREDOSIS, context.getString(R.string.seccion_sobredosis));

            lSub.add(posologia);
            lSub.add(sobredosis);

            return lSub;

            }

        // Each subsection id created below has its own branch in completarTextoSeccion, which
        // supplies its content once filled.
        Section cPaciente = new Section(Constants.SECCION_CONSEJOS, context.getString(R.string.seccion_consejospaciente));
        Section contraindicaciones =
                new Section(Constants.SECCION_CONTRAINDICACIONES, context.getString(R.string.seccion_contraindicaciones));
        Section precauciones = new Section(Constants.SECCION_PRECAUCIONES, context.getString(R.string.seccion_precauciones));
        Section interacciones = new Section(Constants.SECCION_INTERACCIONES, context.getString(R.string.seccion_interacciones));
        Section embarazo = new Section(Constants.SECCION_EMBARAZO, context.getString(R.string.seccion_embarazo));
        Section lactancia = new Section(Constants.SECCION_LACTANCIA, context.getString(R.string.seccion_lactancia));
        Section ninios = new Section(Constants.SECCION_NINOS, context.getString(R.string.seccion_ninnos));
        Section ancianos = new Section(Constants.SECCION_ANCIANOS, context.getString(R.string.seccion_ancianos));
        Section conduccion = new Section(Constants.SECCION_CONDUCCION, context.getString(R.string.seccion_conduccion));
        Section dopaje = new Section(Constants.SECCION_DOPAJE, context.getString(R.string.seccion_dopaje));

        lSub.add(cPaciente);
        lSub.add(contraindicaciones);
        lSub.add(precauciones);
        lSub.add(interacciones);
        lSub.add(embarazo);
        lSub.add(lactancia);
        lSub.add(ninios);
        lSub.add(ancianos);
        lSub.add(conduccion);
        lSub.add(dopaje);

        return lSub;
        }

    }
