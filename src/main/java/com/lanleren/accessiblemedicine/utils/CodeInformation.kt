/*
 * Splits a scanned code string into a map from identifier keys to their values, and rewrites one
 * date field on the way. obtenerDatos reads the front of the remaining string and looks it up in
 * the shared codigos table. It then takes either a fixed number of characters or everything up to
 * the next group separator (char 29), stores that under the table key and cuts it off before the
 * next pass. Values under key 17 go through tratarFecha, which calls numeroDeDiasMes and, for
 * February, esBisiesto. codigos is a mutable companion property, so a change to it alters every
 * later parse.
 */
package com.lanleren.accessiblemedicine.utils

import android.util.Log
import java.util.GregorianCalendar
import java.util.Locale

class CodeInformation {
    companion object {
        /**
         * Lookup matches on the first two characters and then on the whole key, whose trailing
         * letter (as in "310n" or "703s") stands for any digit, so entries sharing a
         * two-character start must keep the same key length for the second filter to pick the
         * right one.
         */
        var codigos = listOf(
            CodePart("00", true,18,false,false),
            CodePart("01", true,14,false,false),
            CodePart("02", true,14,false,false),
            CodePart("10", false,20,true,false),
            CodePart("11", true,6,false,false),
            CodePart("13", true,6,false,false),
            CodePart("15", true,6,false,false),
            CodePart("16", true,6,false,false),
            CodePart("17", true,6,false,false),
            CodePart("20", true,2,false,false),
            CodePart("21", false,20,true,false),
            CodePart("22", false,20,true,false),
            CodePart("235", false,28,true,false),
            CodePart("240", false,30,true,false),
            CodePart("241", false,30,true,false),
            CodePart("242", false,6,true,false),
            CodePart("243", false,20,true,false),
            CodePart("250", false,30,true,false),
            CodePart("251", false,30,true,false),
            CodePart("253", false,30,true,false),
            CodePart("254", false,20,true,false),
            CodePart("255", false,25,true,false),
            CodePart("30", false,8,true,false),
            CodePart("310n", true,6,false,false),
            CodePart("311n", true,6,false,false),
            CodePart("312n", true,6,false,false),
            CodePart("313n", true,6,false,false),
            CodePart("314n", true,6,false,false),
            CodePart("315n", true,6,false,false),
            CodePart("316n", true,6,false,false),
            CodePart("320n", true,6,false,false),
            CodePart("321n", true,6,false,false),
            CodePart("322n", true,6,false,false),
            CodePart("323n", true,6,false,false),
            CodePart("324n", true,6,false,false),
            CodePart("325n", true,6,false,false),
            CodePart("326n", true,6,false,false),
            CodePart("327n", true,6,false,false),
            CodePart("328n", true,6,false,false),
            CodePart("329n", true,6,false,false),
            CodePart("330n", true,6,false,false),
            CodePart("331n", true,6,false,false),
            CodePart("332n", true,6,false,false),
            CodePart("333n", true,6,false,false),
            CodePart("334n", true,6,false,false),
            CodePart("335n", true,6,false,false),
            CodePart("336n", true,6,false,false),
            CodePart("337n", true,6,false,false),
            CodePart("340n", true,6,false,false),
            CodePart("341n", true,6,false,false),
            CodePart("342n", true,6,false,false),
            CodePart("343n", true,6,false,false),
            CodePart("344n", true,6,false,false),
            CodePart("345n", true,6,false,false),
            CodePart("346n", true,6,false,false),
            CodePart("347n", true,6,false,false),
            CodePart("348n", true,6,false,false),
            CodePart("349n", true,6,false,false),
            CodePart("350n", true,6,false,false),
            CodePart("351n", true,6,false,false),
            CodePart("352n", true,6,false,false),
            CodePart("353n", true,6,false,false),
            CodePart("354n", true,6,false,false),
            CodePart("355n", true,6,false,false),
            CodePart("356n", true,6,false,false),
            CodePart("357n", true,6,false,false),
            CodePart("360n", true,6,false,false),
            CodePart("361n", true,6,false,false),
            CodePart("362n", true,6,false,false),
            CodePart("363n", true,6,false,false),
            CodePart("364n", true,6,false,false),
            CodePart("365n", true,6,false,false),
            CodePart("366n", true,6,false,false),
            CodePart("367n", true,6,false,false),
            CodePart("368n", true,6,false,false),
            CodePart("369n", true,6,false,false),
            CodePart("37", false,8,true,false),
            CodePart("390n", false,15,true,false),
            CodePart("391n", false,18,true,false),
            CodePart("392n", false,15,true,false),
            CodePart("393n", false,18,true,false),
            CodePart("394n", true,4,true,false),
            CodePart("400", false,30,true,false),
            CodePart("401", false,30,true,false),
            CodePart("402", true,17,true,false),
            CodePart("403", false,30,true,false),
            CodePart("410", true,13,false,false),
            CodePart("411", true,13,false,false),
            CodePart("412", true,13,false,false),
            CodePart("413", true,13,false,false),
            CodePart("414", true,13,false,false),
            CodePart("415", true,13,false,false),
            CodePart("416", true,13,false,false),
            CodePart("417", true,13,false,false),
            CodePart("420", false,20,true,false),
            CodePart("421", false,12,true,false),
            CodePart("422", true,3,true,false),
            CodePart("423", false,15,true,false),
            CodePart("424", true,3,true,false),
            CodePart("425", false,15,true,false),
            CodePart("426", true,3,true,false),
            CodePart("427", false,3,true,false),
            CodePart("7001", true,13,true,false),
            CodePart("7002", false,30,true,false),
            CodePart("7003", true,10,true,false),
            CodePart("7004", false,4,true,false),
            CodePart("7005", false,12,true,false),
            CodePart("7006", true,6,true,false),
            CodePart("7007", false,18,true,false),
            CodePart("7008", false,3,true,false),
            CodePart("7009", false,10,true,false),
            CodePart("7010", false,2,true,false),
            CodePart("7020", false,20,true,false),
            CodePart("7021", false,20,true,false),
            CodePart("7022", false,20,true,false),
            CodePart("7023", false,30,true,false),
            CodePart("703s", false,30,true,false),
            CodePart("7040", true,4,true,false),
            CodePart("710", false,20,true,true),
            CodePart("711", false,20,true,true),
            CodePart("712", false,20,true,true),
            CodePart("713", false,20,true,true),
            CodePart("714", false,20,true,true),
            CodePart("723s", false,30,true,false),
            CodePart("7240", false,20,true,false),
            CodePart("8001", true,14,true,false),
            CodePart("8002", false,20,true,false),
            CodePart("8003", false,30,true,false),
            CodePart("8004", false,30,true,false),
            CodePart("8005", true,6,true,false),
            CodePart("8006", true,18,true,false),
            CodePart("8007", false,34,true,false),
            CodePart("8008", false,12,true,false),
            CodePart("8009", false,50,true,false),
            CodePart("8010", false,30,true,false),
            CodePart("8011", false,12,true,false),
            CodePart("8012", false,20,true,false),
            CodePart("8013", false,30,true,false),
            CodePart("8017", true,18,true,false),
            CodePart("8018", true,18,true,false),
            CodePart("8019", false,10,true,false),
            CodePart("8020", false,25,true,false),
            CodePart("8026", true,18,true,false),
            CodePart("8110", false,70,true,false),
            CodePart("8111", true,4,true,false),
            CodePart("8112", false,70,true,false),
            CodePart("8200", false,30,true,false),
            CodePart("90", false,30,true,false),
            CodePart("91", false,90,true,false),
            CodePart("92", false,90,true,false),
            CodePart("93", false,90,true,false),
            CodePart("94", false,90,true,false),
            CodePart("95", false,90,true,false),
            CodePart("96", false,90,true,false),
            CodePart("97", false,90,true,false),
            CodePart("98", false,90,true,false),
            CodePart("99", false,90,true,false)
        )

        // Splits a code into its identifier/value pairs; the group separator (char 29) ends variable-length values
        @JvmStatic
        fun obtenerDatos(code: String): Map<String, String>{
            // The parameter is shadowed by a var so the loop can cut each consumed piece off the
            // front.
            var code: String = code

            // A HashMap keeps only the last value for a key seen twice, and its iteration order is
            // not the order in which values were read.
            val map: MutableMap<String, String> = HashMap()

            // Only checked here for a leading separator; later the same variable holds the end
            // position of each value.
            var index = code.indexOf(Character.toString(29.toChar()), 0)

            // Tracks the length of what is left to parse; setting it to 0 ends the loop.
            var length = code.length

            // Only one separator at position 0 is dropped, so the first identifier then starts at
            // index 0.
            if (index == 0) {

                code = code.substring(index + 1, length)
                length = code.length

            }

            var coincidencias = emptyList<CodePart>()


            // The first pass runs before any length check, so the input needs at least two
            // characters for substring(0,2). For example, "01" + 14 digits + "17251200" + "10LOT1"
            // gives key 01 (index 2 + 14 = 16), then 17 as "31/12/2025", then 10 = "LOT1" read to
            // the end, where length 0 stops the loop.
            do {
                // The loop ends before fewer than two characters remain, as no identifier fits
                // in them.
                coincidencias = codigos.filter {
                    // This keeps every key of one two-character family: a code starting "24" keeps
                    // 240, 241, 242 and 243.
                    it.clave.startsWith(code.substring(0,2))
                }

                if(coincidencias.size > 0){

                    // With several candidates the code is filtered again on the whole key; when
                    // none fits, the identifier is unknown and parsing stops.
                    if(coincidencias.size > 1){

                        coincidencias = codigos.filter {
                            // Trailing letters are trimmed so "310n" matches a code starting
                            // "3103". The filter runs over the whole table rather than the
                            // first-pass candidates.
                            code.startsWith(it.clave.trimEnd { c -> c.isLetter() })
                        }

                    }

                    // A lone first-pass candidate is taken without checking past two characters,
                    // so a code starting "239" is read as key 235.
                    var identificador = coincidencias.firstOrNull() ?: break

                    if(identificador.esFijo){

                        // For keys such as "310n" the four-character clave length covers the digit
                        // that stands in for the letter, so 4 + 6 = 10.
                        index = identificador.longitud + identificador.clave.length

                        var dato: String

                        // Other six-digit fixed values, such as keys 11 or 15, are stored exactly
                        // as read.
                        if(identificador.clave == "17"){

                            dato = tratarFecha(code.substring(identificador.clave.length,index))

                        } else{

                            // The whole fixed value must be present; a code shorter than index
                            // makes substring throw.
                            dato = code.substring(identificador.clave.length,index)

                        }

                        // Map keys are table keys, so "3102" and "3105" both land under "310n",
                        // and the later value replaces the earlier one.
                        map.put(identificador.clave,dato)

                        // A separator right after a fixed value is skipped only for entries
                        // flagged as needing it.
                        if(identificador.necesitaFCN1 && index < length && code.substring(index, index+ 1).indexOf(Character.toString(29.toChar()), 0) != -1){

                            // Moving one step further puts the cut after the separator, so the
                            // next pass starts on an identifier.
                            index += 1

                        }

                        code = code.substring(index, length)

                        length = code.length

                    } else{

                        // A variable value runs to the next separator, or to the end of the code
                        // when none remains.
                        index = code.indexOf(Character.toString(29.toChar()), 0)

                        if( index == -1){

                            index = code.length

                        }

                        // The stored value is empty when a separator follows the key directly.
                        map.put(identificador.clave,code.substring(identificador.clave.length,index))

                        // index equals length only when no separator was found, which makes this
                        // value the last one read.
                        if(index < length) {

                            // The +1 drops the separator itself.
                            code = code.substring(index+1, length)

                            length = code.length

                        } else{

                            length = 0

                        }

                    }

                } else{

                    // No table key starts with these two characters, so the rest of the code is
                    // left unread.
                    length = 0

                }

            }while (length > 1)

            // HashMap order is unspecified, so these log lines need not follow the order of the
            // code.
            for (entry in map) {
                val clave = entry.key
                val valor = entry.value

                Log.d("CODIGO: $clave ", valor) // ← Aquí imprimes la clave y el valor
            }

            return map

        }

        /**
         * Reads YYMMDD as year 20YY, so years run only from 2000 to 2099. A day of 00 becomes the
         * month's last day: "240200" gives "29/02/2024". Month and day keep their leading zeros,
         * and with an unrecognised month a 00 day turns into -1.
         */
        fun tratarFecha (fechaSinFormato: String): String
        {
            val month = fechaSinFormato.substring(2, 4)

            val year = "20" + fechaSinFormato.substring(0, 2)

            // Typed Any because one branch yields an Int and the other a String; both print alike
            // in the template.
            val day: Any = if (fechaSinFormato.substring(4, 6) == "00") {

                numeroDeDiasMes(month, Integer.parseInt(year))

            } else {

                fechaSinFormato.substring(4, 6)

            }

            return "$day/$month/$year"
        }

        /**
         * The month must have two digits with a leading zero, such as "01"; "1" or "13" gives -1.
         * Lowercasing leaves digits as they are, and characters up to a space are trimmed from
         * both ends.
         */
        fun numeroDeDiasMes(mes: String, anio: Int): Int
        {
            return when (mes.lowercase(Locale.ROOT).trim { it <= ' ' }) {

                "01", "03", "05", "07", "08", "10", "12" -> 31

                "04", "06", "09", "11" -> 30

                "02" -> if(esBisiesto(anio)){
                    29
                } else {
                    28
                }

                else -> -1

            }

        }

        /**
         * For the years 2000 to 2099 that tratarFecha produces, this reduces to divisibility by 4,
         * since 2000 is itself a leap year.
         */
        fun esBisiesto(anio: Int): Boolean
        {
            return GregorianCalendar().isLeapYear(anio)

        }

    }

}
